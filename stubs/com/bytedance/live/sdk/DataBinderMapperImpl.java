// Stands in for the data-binding mapper of the live SDK (not served), which the app's mapper
// names as a dependency. The live stand-ins have no binding layouts.
package com.bytedance.live.sdk;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
