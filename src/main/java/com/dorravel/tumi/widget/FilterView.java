/*
 * Compound view showing the current filter type and match country as two labels, each opening a
 * picker dialog when tapped. A tap first publishes which tab was opened through stateLiveData,
 * then shows FilterDialog or MatchCountryDialog through the FragmentManager supplied by bind.
 * Dialog choices, the setters and the app-wide filterChange and countryChange events all update
 * filterType, currentCountry and the label text. Filter changes and dialog country picks report
 * the pair to filterChangeListener, and dismissing either dialog calls onBackListener.
 */
package com.dorravel.tumi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorravel.tumi.R;

import com.blankj.utilcode.util.ClickUtils;

import app.model.Country;
import app.model.Filter;
import app.tasks.CallTask;
import app.tasks.FilterType;
import app.ui.dialog.FilterDialog;
import app.ui.dialog.MatchCountryDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import io.common.widget.shape.view.ShapedFrameLayout;

public final class FilterView extends ShapedFrameLayout {

	/**
	 * Resolved with findViewById on first access, which must come after the layout is inflated in
	 * the constructor or no view is found.
	 */
	public final Lazy filterTextView;

	public final Lazy countryTextView;

	/**
	 * Defaults to FilterType.Both; the label text is only set once selectFilter or a dialog choice
	 * runs, not at construction.
	 */
	public int filterType;

	/**
	 * Starts as Country.regionalFree without going through selectCountry, so neither the selected
	 * flag nor the label is touched until a country is chosen.
	 */
	public Country currentCountry;

	public LifecycleOwner lifecycleOwner;

	public FragmentManager fragmentManager;

	/**
	 * Receives the filter type and current country after each filter change and after a country is
	 * picked in the dialog.
	 */
	public Function2<? super Integer, ? super Country, Unit> filterChangeListener;

	public Function0<Unit> onBackListener;
	/**
	 * Gets FilterTab or CountryTab just before the matching dialog opens; outside code reads it
	 * through getStateLiveData.
	 */
	public final MutableLiveData<FilterState> stateLiveData = new MutableLiveData<>();

	public final LiveData<FilterState> getStateLiveData() {
		return stateLiveData;
	}

	public FilterView(Context context) {
		this(context, null);
	}

	public FilterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.filterTextView = LazyKt.lazy(new FilterTextLookup());
		this.countryTextView = LazyKt.lazy(new CountryTextLookup());
		this.filterType = FilterType.Both.getValue();
		this.currentCountry = Country.regionalFree;
		// Inflation must precede the getters below, because they trigger the lazy findViewById
		// lookups.
		LayoutInflater.from(context).inflate(R.layout.view_filter_text, this);
		TextView clickView = this.getFilterView();
		FilterTextClick filterClick = new FilterTextClick();
		try {
			// Taps within 1000 ms of the previous one are ignored; if wiring fails, the error is
			// printed and the label is left without a listener.
			ClickUtils.applySingleDebouncing(clickView, 1000L, new FilterClickListener(filterClick));
			Unit result = Unit.INSTANCE;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		clickView = this.getCountryView();
		CountryTextClick countryClick = new CountryTextClick();
		try {
			ClickUtils.applySingleDebouncing(clickView, 1000L, new CountryClickListener(countryClick));
			Unit result = Unit.INSTANCE;
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	private final TextView getFilterView() {
		return (TextView)this.filterTextView.getValue();
	}

	private final TextView getCountryView() {
		return (TextView)this.countryTextView.getValue();
	}

	public final void setCurrentCountry(Country country) {
		this.selectCountry(country);
	}

	/**
	 * Clears the selected flag on the shared regionalFree and all constants before marking the new
	 * country. Unlike selectFilter, this does not notify filterChangeListener.
	 */
	public final void selectCountry(Country country) {
		Country.regionalFree.setSelected(false);
		Country.all.setSelected(false);
		country.setSelected(true);
		this.currentCountry = country;
		this.getCountryView().setText(country.getName());

	}

	public final void setCurrentFilter(int filter) {
		this.selectFilter(filter);
	}

	/**
	 * Also reached from setCurrentFilter and from filterChange events, so each of these paths
	 * reports the new type and the current country to the listener.
	 */
	public final void selectFilter(int filter) {
		this.filterType = filter;
		this.getFilterView().setText(CallTask.getFilterString(this.filterType));
		Function2<? super Integer, ? super Country, Unit> listener = this.filterChangeListener;
		if (listener != null) {
			listener.invoke(this.filterType, this.currentCountry);
		}

	}

	public final void setFilterChangeListener(Function2<? super Integer, ? super Country, Unit> filterListener) {
		this.filterChangeListener = filterListener;
	}

	/**
	 * Does nothing until bind has supplied a FragmentManager; the dialog opens with the current
	 * filterType and gets local pick and dismiss callbacks.
	 */
	public final void showFilterDialog() {
		FragmentManager manager = this.fragmentManager;
		if (manager != null) {
			final class FilterSelect extends Lambda implements Function1 {
				FilterSelect() {
					super(1);
				}

				@Override
				public Object invoke(Object value) {
					selectFilter((Filter)value);
					return Unit.INSTANCE;
				}

				/**
				 * Repeats selectFilter's steps, using the picked Filter's value as the new type.
				 */
				private void selectFilter(Filter it) {
					filterType = it.getFilter();
					getFilterView().setText(CallTask.getFilterString(filterType));
					Function2 listener = filterChangeListener;
					if (listener != null) {
						listener.invoke(filterType, currentCountry);
					}

				}
			}
			FilterSelect filterSelect = new FilterSelect();
			final class FilterDismiss extends Lambda implements Function1 {
				FilterDismiss() {
					super(1);
				}

				@Override
				public Object invoke(Object value) {
					dismiss((DialogFragment)value);
					return Unit.INSTANCE;
				}

				/**
				 * The dismissed dialog argument is ignored; only onBackListener is notified.
				 */
				private void dismiss(DialogFragment it) {
					Function0 listener = onBackListener;
					if (listener != null) {

						listener.invoke();
					}

				}
			}
			FilterDismiss filterDismiss = new FilterDismiss();
			(new FilterDialog(filterType, false, filterDismiss, filterSelect)).show(manager);
		}

	}


	/**
	 * Does nothing without a FragmentManager from bind; the dialog opens with currentCountry.
	 */
	public final void showCountryDialog() {
		FragmentManager manager = this.fragmentManager;
		if (manager != null) {

			final class CountrySelect extends Lambda implements Function1 {
				CountrySelect() {
					super(1);
				}

				@Override
				public Object invoke(Object value) {
					selectCountry((Country)value);
					return Unit.INSTANCE;
				}

				/**
				 * Marks the chosen country, then notifies filterChangeListener, which
				 * selectCountry alone does not do.
				 */
				private void selectCountry(Country it) {
					FilterView.this.selectCountry(it);
					Function2 listener = filterChangeListener;
					if (listener != null) {
						listener.invoke(filterType, currentCountry);
					}

				}
			}
			CountrySelect countrySelect = new CountrySelect();
			final class DialogDismiss extends Lambda implements Function1 {
				DialogDismiss() {
					super(1);
				}

				@Override
				public Object invoke(Object value) {
					dismiss((DialogFragment)value);
					return Unit.INSTANCE;
				}

				private void dismiss(DialogFragment it) {
					Function0 listener = onBackListener;
					if (listener != null) {

						listener.invoke();
					}

				}
			}
			DialogDismiss dialogDismiss = new DialogDismiss();
			(new MatchCountryDialog(currentCountry, dialogDismiss, countrySelect)).show(manager);
		}

	}

	public final void setOnBackListener(Function0<Unit> backListener) {
		this.onBackListener = backListener;
	}

	/**
	 * Call this before any tap, or neither dialog will open. Each call subscribes to both bus
	 * events again, and the subscriptions are tied to the owner's lifecycle.
	 */
	public final void bind(LifecycleOwner owner, FragmentManager manager) {
		this.lifecycleOwner = owner;
		this.fragmentManager = manager;
		// A null owner skips the subscriptions but still keeps the FragmentManager for the
		// dialogs.
		LifecycleOwner currentOwner = this.lifecycleOwner;
		if (currentOwner != null) {
			// Follow filter and country changes posted from elsewhere in the app
			LiveEventBus.get("filterChange",
					Filter.class).observe(currentOwner, filter -> selectFilter(filter.getFilter()));

			// Country events only update the selection and label, without notifying
			// filterChangeListener.
			LiveEventBus.get("countryChange",
					Country.class).observe(currentOwner, country -> selectCountry(country));

		}

	}


	/**
	 * Marks which picker was last opened; each subclass offers one shared instance to emit.
	 */
	public static abstract class FilterState {
		public static final class CountryTab extends FilterState {
			public static final FilterView.FilterState.CountryTab instance = new FilterView.FilterState.CountryTab();
			public CountryTab() {}
		}
		public static final class FilterTab extends FilterState {
			public static final FilterView.FilterState.FilterTab instance = new FilterView.FilterState.FilterTab();
			public FilterTab() {}
		}
	}

	private final class FilterTextClick extends Lambda implements Function1 {
		FilterTextClick() {
			super(1);
		}

		@Override
		public Object invoke(Object value) {
			click((TextView)value);
			return Unit.INSTANCE;
		}

		private void click(TextView it) {
			// The tab is published before the dialog is requested, so observers see it even when
			// no FragmentManager is bound.
			FilterView.this.stateLiveData.setValue(FilterState.FilterTab.instance);
			FilterView.this.showFilterDialog();
		}
	}

	private final class CountryTextClick extends Lambda implements Function1 {
		CountryTextClick() {
			super(1);
		}

		@Override
		public Object invoke(Object value) {
			click((TextView)value);
			return Unit.INSTANCE;
		}

		private void click(TextView it) {
			FilterView.this.stateLiveData.setValue(FilterState.CountryTab.instance);
			FilterView.this.showCountryDialog();
		}
	}

	private final class FilterTextLookup extends Lambda<TextView> implements Function0<TextView> {
		FilterTextLookup() {
			super(0);
		}

		@Override
		public TextView invoke() {
			return (TextView)FilterView.this.findViewById(R.id.filter_text);
		}
	}

	private final  class CountryTextLookup extends Lambda<TextView> implements Function0<TextView> {
		CountryTextLookup() {
			super(0);
		}

		@Override
		public TextView invoke() {
			return (TextView)FilterView.this.findViewById(R.id.country_text);
		}
	}
}
