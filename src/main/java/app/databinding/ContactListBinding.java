/*
 * Abstract base for a contact list screen. It holds the container, search input, clear icon, list,
 * side bar and title bar views, plus a bindable AreaViewModel that concrete bindings set through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.tumi.widget.TitleBar;

import app.viewmodel.AreaViewModel;
import io.common.widget.WaveSideBarView;

public abstract class ContactListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView contactList;


    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final EditText searchInput;



    @NonNull
    public final WaveSideBarView sideBar;

    @Bindable
    public AreaViewModel viewModel;

    /**
     * The views arrive in a different order from the field declarations, so subclasses must pass
     * them in parameter order. _localFieldCount goes straight to ViewDataBinding as the number of
     * observed slots.
     */
    public ContactListBinding(Object _bindingComponent ,View _root   ,
            int _localFieldCount ,FrameLayout _container , EditText _searchInput ,ImageView _clear ,
                             RecyclerView _contactList ,WaveSideBarView _sideBar ,TitleBar _titleBar  ) {
        super(_bindingComponent, _root, _localFieldCount);

        container=_container;

        searchInput=_searchInput;

        clearIcon=_clear;

        contactList=_contactList;

        sideBar=_sideBar;

        titleBar=_titleBar;



    }

    public abstract void setViewModel(@Nullable AreaViewModel viewModel);

}
