/*
 * Declares typed references to the eight views of the bx_layout_virtual_visit_chat layout, plus
 * the static entry points that inflate or bind that layout. Each inflate and bind overload without
 * a component argument delegates to its deprecated twin, passing DataBindingUtil's default
 * component. That twin casts the ViewDataBinding result to this type.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.elroro.R;

/**
 * The class is abstract, so the objects returned by inflate and bind are instances of a subclass
 * that supplies the binding logic.
 */
public abstract class BxLayoutVirtualVisitChatBinding extends ViewDataBinding {
    public final ImageView btnBack;
    public final Button buttonSend;
    public final LinearLayout chatContainer;
    public final EditText chatInput;
    public final RecyclerView chatMessageRecyclerView;
    public final TextView chatTypingState;
    public final ConstraintLayout toolbar;
    public final TextView txtToolbarTitle;

    /**
     * Stores views a subclass has already located. The fields are final, so they stay fixed for
     * the binding's lifetime.
     */
    public BxLayoutVirtualVisitChatBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView btnBack
            , Button buttonSend
            , LinearLayout chatContainer
            , EditText chatInput
            , RecyclerView chatMessageRecyclerView
            , TextView chatTypingState
            , ConstraintLayout toolbar
            , TextView txtToolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.buttonSend = buttonSend;
        this.chatContainer = chatContainer;
        this.chatInput = chatInput;
        this.chatMessageRecyclerView = chatMessageRecyclerView;
        this.chatTypingState = chatTypingState;
        this.toolbar = toolbar;
        this.txtToolbarTitle = txtToolbarTitle;
    }

    public static BxLayoutVirtualVisitChatBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BxLayoutVirtualVisitChatBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the inflated root comes back unattached, and
        // the caller adds it to a hierarchy itself.
        return (BxLayoutVirtualVisitChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bx_layout_virtual_visit_chat, null, false, component);
    }

    public static BxLayoutVirtualVisitChatBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                          boolean attachToRoot) {
        // A non-null root supplies layout params. With attachToRoot true, the inflated view is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BxLayoutVirtualVisitChatBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                          boolean attachToRoot, Object component) {
        return (BxLayoutVirtualVisitChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bx_layout_virtual_visit_chat, root, attachToRoot, component);
    }

    public static BxLayoutVirtualVisitChatBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BxLayoutVirtualVisitChatBinding bind(View view, Object component) {
        // The view is expected to be the root of bx_layout_virtual_visit_chat, since the layout id
        // passed here selects which binding is built for it.
        return (BxLayoutVirtualVisitChatBinding) ViewDataBinding.bind(component, view, R.layout.bx_layout_virtual_visit_chat);
    }
}
