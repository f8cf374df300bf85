// Stands in for the data-binding mapper that the app's mapper names for BaseRecyclerViewAdapterHelper;
// the served 3.0.14 AAR carries none, and the library has no binding layouts.
package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
