package androidx.databinding;

/** What the data-binding compiler generates for a module whose binding adapters are all static. */
public interface DataBindingComponent {
}
