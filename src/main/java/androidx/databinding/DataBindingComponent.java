package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler generates. No binding adapter of
 * the app is an instance method, so it declares nothing.
 */
public interface DataBindingComponent {
}
