package android.databinding;

/**
 * Empty, because the code declares no @BindingAdapter methods for a component to provide.
 */
public interface DataBindingComponent {
}
