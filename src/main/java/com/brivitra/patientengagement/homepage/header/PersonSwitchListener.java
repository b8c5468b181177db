/*
 * Runs when the selection panel has finished hiding after a person switch. It fades in transparent
 * copies of the person image and menu button, made for the chosen person, over the real ones. It
 * then hands the swap to ButtonFadeListener and tells the host listener when the person really
 * changed.
 */
package com.brivitra.patientengagement.homepage.header;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.Animation;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

class PersonSwitchListener implements Animation.AnimationListener {


    final HeaderView headerView;
    final IPEPerson person;
    /**
     * False when the chosen person equals the one already shown, which suppresses onPersonChanged.
     */
    final boolean notifyListener;
    PersonSwitchListener(HeaderView view, IPEPerson person, boolean listenerNotification) {
       headerView = view;
       this.person = person;
       notifyListener = listenerNotification;
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //Make copies of the main outside views that contain the user info. Fade them in, and
        //when that's done, we'll update the non-copies
        CollapsiblePersonImageView personCopy = HeaderView.createPatientImageCopy(headerView, person);
        CoreButton buttonCopy = HeaderView.createMenuButtonCopy(headerView, person);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator personAnim = ObjectAnimator.ofFloat(personCopy, "alpha", 0, 1);
        ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(buttonCopy, "alpha", 0, 1);
        set.play(personAnim).with(buttonAnim);
        set.setDuration(300);
        ButtonFadeListener fadeListener = new ButtonFadeListener(this, personCopy, buttonCopy);
        set.addListener(fadeListener);
        set.start();
        // Sent as soon as the fade starts, before the real views are rebound.
        if (notifyListener) {
            HeaderListener listener = HeaderView.getHeaderListener(headerView);
            if (listener != null) {
                listener.onPersonChanged(person);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
