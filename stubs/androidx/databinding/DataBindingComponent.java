// Stands in for androidx.databinding.DataBindingComponent of the data-binding runtime (not
// served). The app's binding adapters are all static, so a component holds nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
