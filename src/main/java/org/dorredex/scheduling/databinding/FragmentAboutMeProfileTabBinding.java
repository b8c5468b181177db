/*
 * Gives typed access to the views of a scrolling profile tab: three text views, an image view and
 * a WebView beneath a NestedScrollView root. bind resolves each of the five in sequence and
 * throws, naming the first one missing. Both inflate overloads load fragment_about_me_profile_tab
 * and return bind's result, so an object exists only when every field is non-null.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class FragmentAboutMeProfileTabBinding implements ViewBinding {
   private final NestedScrollView rootView;

   public final TextView aboutMeText;

   public final TextView professionalStatement;

   public final TextView txtTerminationNotice;

   public final ImageView videoThumbnailPlayButton;

   public final WebView videoThumbnailWebView;

   private FragmentAboutMeProfileTabBinding(NestedScrollView rootView, TextView aboutMeText,
         TextView professionalStatement, TextView txtTerminationNotice, ImageView videoThumbnailPlayButton,
         WebView videoThumbnailWebView) {
      this.rootView = rootView;
      this.aboutMeText = aboutMeText;
      this.professionalStatement = professionalStatement;
      this.txtTerminationNotice = txtTerminationNotice;
      this.videoThumbnailPlayButton = videoThumbnailPlayButton;
      this.videoThumbnailWebView = videoThumbnailWebView;
   }

   public NestedScrollView getRoot() {
      return this.rootView;
   }

   /**
    * The order of checks decides which id is reported when several views are missing. With both
    * txt_termination_notice and video_thumbnail_web_view absent, id stops at
    * txt_termination_notice, and that name appears in the exception.
    */
   public static FragmentAboutMeProfileTabBinding bind(View view) {
      int id = R.id.about_me_text;
      TextView aboutMeText = (TextView) ViewBindings.findChildViewById(view, id);
      if (aboutMeText != null) {
         id = R.id.professional_statement;
         TextView professionalStatement = (TextView) ViewBindings.findChildViewById(view, id);
         if (professionalStatement != null) {
            id = R.id.txt_termination_notice;
            TextView txtTerminationNotice = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtTerminationNotice != null) {
               id = R.id.video_thumbnail_play_button;
               ImageView videoThumbnailPlayButton = (ImageView) ViewBindings.findChildViewById(view, id);
               if (videoThumbnailPlayButton != null) {
                  id = R.id.video_thumbnail_web_view;
                  WebView videoThumbnailWebView = (WebView) ViewBindings.findChildViewById(view, id);
                  if (videoThumbnailWebView != null) {
                     // Casting the passed view to NestedScrollView requires that view be the
                     // layout root. A different root type throws ClassCastException here rather
                     // than the missing-view exception.
                     return new FragmentAboutMeProfileTabBinding((NestedScrollView) view, aboutMeText, professionalStatement,
                           txtTerminationNotice, videoThumbnailPlayButton, videoThumbnailWebView);
                  }
               }
            }
         }
      }
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Inflates without a parent, leaving the root detached.
    */
   public static FragmentAboutMeProfileTabBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   /**
    * parent is passed to the inflater with false, so it only shapes layout parameters. Attaching
    * happens once, through addView, and only when attachToParent is true.
    */
   public static FragmentAboutMeProfileTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_about_me_profile_tab, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
