package androidx.databinding;

/**
 * Written by hand in data binding's generated style: the data binding compiler generates this
 * interface for each app, with a getter per binding-adapter class; this app has none.
 */
public interface DataBindingComponent {
}
