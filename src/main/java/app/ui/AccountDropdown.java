/*
 * Shows a popup list of saved login accounts under an EditText, filtered by what the user types,
 * and reports the chosen account through onAccountSelected. The constructor creates lazy holders
 * for the adapter, popup and account list, then runs setupPopup, which forces all three,
 * configures the popup and attaches a SearchWatcher to the anchor. Each text change runs
 * SearchWatcher.filter, which refills the adapter with matches and shows or dismisses the popup. A
 * click goes through onItemClick, which detaches the watcher around the listener call.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.ListPopupWindow;

import app.bootstrap.AppConfigStore;
import app.session.LoginRequest;

import com.dorravel.tumi.R;

import lib.common.event.EventBusHelper;
import lib.common.util.EditTextUtils;
import lib.common.util.GsonUtils;
import lib.common.util.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AccountDropdown {
    /**
     * accountsLazy and adapterLazy each read AppConfigStore.getAccountList when first used. filter
     * searches the former and writes its results into the adapter.
     */
    public final Lazy accountsLazy;
    public final Lazy adapterLazy;
    public final EditText anchor;
    public final Context context;
    public final Lazy popupLazy;

    /**
     * Null until setOnAccountSelected is called. While it is null, a click only dismisses the
     * popup and detaches and reattaches the watcher.
     */
    public Function1<? super LoginRequest, Unit> onAccountSelected;


    /**
     * Lazy initializer for the adapter: each row uses the login_accout_item layout, and the
     * adapter starts with the account list from AppConfigStore.
     */
    public static final class AdapterProvider extends Lambda<ArrayAdapter<LoginRequest>> implements Function0<ArrayAdapter<LoginRequest>> {
        public final AccountDropdown dropdown;

        public AdapterProvider(AccountDropdown accountDropdown) {
            super(0);
            this.dropdown = accountDropdown;
        }

        @Override
        public final ArrayAdapter<LoginRequest> invoke() {
            return new ArrayAdapter<>(this.dropdown.context, R.layout.login_accout_item, AppConfigStore.INSTANCE.getAccountList());
        }
    }

    /**
     * Lazy initializer that builds the ListPopupWindow from the dropdown's context. The popup is
     * first built when setupPopup calls getPopup during construction.
     */
    public static final class PopupProvider extends Lambda<ListPopupWindow> implements Function0<ListPopupWindow> {
        public final AccountDropdown dropdown;

        public PopupProvider(AccountDropdown accountDropdown) {
            super(0);
            this.dropdown = accountDropdown;
        }

        @Override
        public final ListPopupWindow invoke() {
            return new ListPopupWindow(this.dropdown.context);
        }
    }

    public AccountDropdown(Context context, EditText editText) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editText, "anchor");
        this.context = context;
        this.anchor = editText;
        // The providers read context and anchor from this object, so both fields must be assigned
        // before setupPopup forces the lazies.
        this.adapterLazy = LazyKt.lazy(new AdapterProvider(this));
        this.popupLazy = LazyKt.lazy(new PopupProvider(this));
        this.accountsLazy = LazyKt.lazy(AccountListProvider.INSTANCE);
        setupPopup();
    }

    public static final void onItemClick(AccountDropdown accountDropdown, TextWatcher textWatcher, AdapterView adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(accountDropdown, "this$0");
        Intrinsics.checkNotNullParameter(textWatcher, "$watcher");
        accountDropdown.getPopup().dismiss();
        // the watcher is detached so that filling in the chosen account does not filter again
        accountDropdown.anchor.removeTextChangedListener(textWatcher);
        Function1<? super LoginRequest, Unit> listener = accountDropdown.onAccountSelected;
        if (listener != null) {
            // position indexes the adapter's current contents, which filter replaces on each
            // keystroke, so the item is read from the adapter rather than from the full account
            // list.
            LoginRequest item = accountDropdown.getAdapter().getItem(position);
            if (item == null) {
                return;
            }
            listener.invoke(item);
        }
        accountDropdown.anchor.addTextChangedListener(textWatcher);
    }

    /**
     * Text-change callback registered on the anchor. invoke forwards each new text to filter and
     * returns Unit, as the Kotlin function type requires.
     */
    public static final class SearchWatcher extends Lambda<Unit> implements Function1<CharSequence, Unit> {
        public final AccountDropdown dropdown;

        public SearchWatcher(AccountDropdown accountDropdown) {
            super(1);
            this.dropdown = accountDropdown;
        }

        @Override
        public Unit invoke(CharSequence charSequence) {
            filter(charSequence);
            return Unit.INSTANCE;
        }

        /**
         * Shows the saved accounts that contain the typed text, or hides the popup when none match.
         */
        public final void filter(CharSequence charSequence) {
            // Matching is a case-sensitive substring test on the account name, and accounts with a
            // null name never match. An empty text matches every named account, and a null text is
            // searched as the string "null". Example: with accounts "alice" and "bob", typing "al"
            // keeps only "alice".
            Iterable accounts = this.dropdown.getAccounts();
            ArrayList matches = new ArrayList();
            for (Object item : accounts) {
                String account = ((LoginRequest) item).getAccount();
                if (account == null ? false : StringsKt.contains(account, String.valueOf(charSequence), false)) {
                    matches.add(item);
                }
            }
            if (!matches.isEmpty()) {
                // The popup is shown before the adapter is cleared and refilled. The adapter
                // change then refreshes the list that is already shown.
                this.dropdown.showDropdown();
                this.dropdown.getAdapter().clear();
                this.dropdown.getAdapter().addAll(matches);
                return;
            }
            this.dropdown.getPopup().dismiss();
        }
    }

    public final List<LoginRequest> getAccounts() {
        return (List) this.accountsLazy.getValue();
    }

    public final ArrayAdapter<LoginRequest> getAdapter() {
        return (ArrayAdapter) this.adapterLazy.getValue();
    }

    public final ListPopupWindow getPopup() {
        return (ListPopupWindow) this.popupLazy.getValue();
    }

    public final void setupPopup() {
        // Passes the account list, serialized to JSON, to EventBusHelper.d. Calling getAccounts
        // here also forces accountsLazy at construction time.
        EventBusHelper.d(GsonUtils.toJson(getAccounts()));
        getPopup().setAdapter(getAdapter());
        // The width is 170 dp, converted to pixels by Logger.dpToPx.
        getPopup().setWidth(Logger.dpToPx(170));
        // -2 is WRAP_CONTENT, so the popup is as tall as its rows.
        getPopup().setHeight(-2);
        // limits the number of visible rows where the popup supports it
        try {
            // getDeclaredMethod only looks at methods declared by the popup's exact runtime class,
            // not its superclasses. When the method is absent, the exception is printed and setup
            // continues without this limit.
            Method declaredMethod = getPopup().getClass().getDeclaredMethod("setListItemExpandMax", Integer.TYPE);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(getPopup(), 5);
        } catch (Throwable error) {
            error.printStackTrace();
        }
        getPopup().setAnchorView(this.anchor);
        // -1 is the ARGB value 0xFFFFFFFF, an opaque white background.
        getPopup().setBackgroundDrawable(new ColorDrawable(-1));
        // The returned TextWatcher is kept so the click handler can remove and re-add that exact
        // listener.
        TextWatcher watcher = EditTextUtils.addTextWatcher(this.anchor, new SearchWatcher(this));
        getPopup().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
                AccountDropdown.onItemClick(AccountDropdown.this, watcher, adapterView, view, position, id);
            }
        });
    }

    public final void dismissDropdown() {
        // Dismisses only when the popup is showing, so a call while it is hidden has no effect.
        if (getPopup().isShowing()) {
            getPopup().dismiss();
        }
    }

    public final void setOnAccountSelected(Function1<? super LoginRequest, Unit> listener) {
        this.onAccountSelected = listener;
    }

    /**
     * Shows the popup with whatever the adapter currently holds. filter calls it whenever there
     * are matches.
     */
    public final void showDropdown() {
        getPopup().show();
    }
}
