/*
 * Finishes a person switch once the copies are fully shown: it rebinds the real header to the new
 * person, removes both copies and moves accessibility focus to the menu button.
 */
package com.brivitra.patientengagement.homepage.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

class ButtonFadeListener extends AnimatorListenerAdapter {
    final PersonSwitchListener personSwitchListener;
    final CollapsiblePersonImageView personImage;
    final CoreButton menuButtonCopy;
    ButtonFadeListener(PersonSwitchListener listener,
                       CollapsiblePersonImageView imageToUse,
                       CoreButton menuButtonToUse) {

        personSwitchListener = listener;
        personImage = imageToUse;
        menuButtonCopy = menuButtonToUse;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Rebinding happens before the copies go, so the real views already show the new person
        // when uncovered.
        personSwitchListener.headerView.bindPerson(personSwitchListener.person);
        ((ViewGroup) personImage.getParent()).removeView(personImage);
        ((ViewGroup) menuButtonCopy.getParent()).removeView(menuButtonCopy);
        personSwitchListener.headerView.focusMenuButton();
    }
}
