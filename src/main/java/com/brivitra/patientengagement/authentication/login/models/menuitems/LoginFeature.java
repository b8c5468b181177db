package com.brivitra.patientengagement.authentication.login.models.menuitems;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.brivitra.patientengagement.core.images.IImageDataSource;

/**
 * A help item of the login screen (FAQ page, support e-mail, phone or text number) with its name
 * and icon. The kind is read from the item's uri.
 */
public class LoginFeature {

    /** What opening the item's uri does. */
    public enum AppUriType {
        Web, FAQ, Mail, Phone, SMS
    }

    private String name;
    private final String uri;
    private final boolean faq;
    private IImageDataSource icon;
    private Drawable iconDrawable;

    public LoginFeature(String name, String uri, boolean faq) {
        this.name = name;
        this.uri = uri;
        this.faq = faq;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public IImageDataSource getIcon() {
        return icon;
    }

    public void setIcon(IImageDataSource icon) {
        this.icon = icon;
    }

    /** An icon drawable the item already carries, or null. */
    public Drawable getIcon(Context context) {
        return iconDrawable;
    }

    public void setIcon(Drawable drawable) {
        iconDrawable = drawable;
    }

    public AppUriType getAppUriType() {
        if (faq) {
            return AppUriType.FAQ;
        }
        String scheme = uri == null ? null : Uri.parse(uri).getScheme();
        if ("mailto".equalsIgnoreCase(scheme)) {
            return AppUriType.Mail;
        }
        if ("tel".equalsIgnoreCase(scheme)) {
            return AppUriType.Phone;
        }
        if ("sms".equalsIgnoreCase(scheme) || "smsto".equalsIgnoreCase(scheme)) {
            return AppUriType.SMS;
        }
        return AppUriType.Web;
    }

    /** The address or number the uri opens, e.g. "help@org.example" for mailto:help@org.example. */
    public String getNativeAppUriTarget() {
        if (uri == null) {
            return null;
        }
        int colon = uri.indexOf(':');
        String target = colon < 0 ? uri : uri.substring(colon + 1);
        int query = target.indexOf('?');
        return query < 0 ? target : target.substring(0, query);
    }
}
