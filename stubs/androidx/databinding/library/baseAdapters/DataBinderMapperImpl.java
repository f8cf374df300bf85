// Stands in for the data-binding mapper of androidx.databinding:databinding-adapters (not
// served), which the app's mapper names as a dependency. It holds no binding layouts.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
