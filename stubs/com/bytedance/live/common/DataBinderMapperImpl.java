// Stands in for the data-binding mapper of the live SDK's common module (not served), which the
// app's mapper names as a dependency. The live stand-ins have no binding layouts.
package com.bytedance.live.common;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
