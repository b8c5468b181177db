/*
 * Declares typed references to the views of bx_layout_waiting_room, plus the binding of an
 * included TytoCare button layout, and the static methods that inflate or bind that layout. The
 * overloads without a component pass DataBindingUtil's default component to their deprecated
 * twins, which call ViewDataBinding and cast the result to this type. The fields are final and are
 * set once by the constructor from views a subclass has already found.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.elroro.R;
import org.elroro.services.virtualvisit.video.fragment.uiviews.AutoFitTextureView;

/**
 * The class is abstract, so inflate and bind return a subclass instance that holds the binding
 * logic.
 */
public abstract class BxLayoutWaitingRoomBinding extends ViewDataBinding {
    /**
     * Holds a binding object for the included layout, not a view, so that layout's views are
     * reached through this binding.
     */
    public final ElroroTytocareButtonLayoutBinding btnTytoCare;
    public final FloatingActionButton buttonStartChat;
    public final TextView cancelLink;
    public final TextView closeMessage;
    public final ConstraintLayout container;
    public final LinearLayout estimateTimeLayout;
    public final TextView estimatedWaitTime;
    public final TextView estimatedWaitTimeTitle;
    public final AutoFitTextureView localVideoView;
    public final TextView textView;
    public final LinearLayout topContents;
    public final CardView transferMessageContainer;
    /**
     * A media3 PlayerView, the only player component among these fields; youtubeContainer beside
     * it is a plain FrameLayout.
     */
    public final PlayerView vimeoContainer;
    public final TextView waitTimeMessage;
    public final ProgressBar waitTimeProgress;
    public final FrameLayout youtubeContainer;

    /**
     * _localFieldCount is passed on to ViewDataBinding. The waiting-room subclass passes 1 so the
     * included binding can be observed as local field 0.
     */
    public BxLayoutWaitingRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ElroroTytocareButtonLayoutBinding btnTytoCare
            , FloatingActionButton buttonStartChat
            , TextView cancelLink
            , TextView closeMessage
            , ConstraintLayout container
            , LinearLayout estimateTimeLayout
            , TextView estimatedWaitTime
            , TextView estimatedWaitTimeTitle
            , AutoFitTextureView localVideoView
            , TextView textView
            , LinearLayout topContents
            , CardView transferMessageContainer
            , PlayerView vimeoContainer
            , TextView waitTimeMessage
            , ProgressBar waitTimeProgress
            , FrameLayout youtubeContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTytoCare = btnTytoCare;
        this.buttonStartChat = buttonStartChat;
        this.cancelLink = cancelLink;
        this.closeMessage = closeMessage;
        this.container = container;
        this.estimateTimeLayout = estimateTimeLayout;
        this.estimatedWaitTime = estimatedWaitTime;
        this.estimatedWaitTimeTitle = estimatedWaitTimeTitle;
        this.localVideoView = localVideoView;
        this.textView = textView;
        this.topContents = topContents;
        this.transferMessageContainer = transferMessageContainer;
        this.vimeoContainer = vimeoContainer;
        this.waitTimeMessage = waitTimeMessage;
        this.waitTimeProgress = waitTimeProgress;
        this.youtubeContainer = youtubeContainer;
    }

    public static BxLayoutWaitingRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BxLayoutWaitingRoomBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the root comes back detached, and the caller
        // attaches it.
        return (BxLayoutWaitingRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bx_layout_waiting_room, null, false, component);
    }

    public static BxLayoutWaitingRoomBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToRoot) {
        // When root is given, it supplies layout params, and attachToRoot decides whether the new
        // view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BxLayoutWaitingRoomBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToRoot, Object component) {
        return (BxLayoutWaitingRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bx_layout_waiting_room, root, attachToRoot, component);
    }

    public static BxLayoutWaitingRoomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BxLayoutWaitingRoomBinding bind(View view, Object component) {
        // The layout id passed here tells the framework which binding to create for the given
        // view, so the view should be this layout's root.
        return (BxLayoutWaitingRoomBinding) ViewDataBinding.bind(component, view, R.layout.bx_layout_waiting_room);
    }
}
