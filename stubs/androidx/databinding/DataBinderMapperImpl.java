// Stands in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// (not run here) writes for an app: the mapper DataBindingUtil asks, holding the app's own
// com.meizu.store.DataBinderMapperImpl and, through its collectDependencies, the libraries' ones.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.meizu.store.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app's data-binding mapper is missing", e);
        }
    }
}
