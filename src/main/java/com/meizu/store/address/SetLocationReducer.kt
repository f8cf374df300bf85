/*
 * A reducer that replaces MapState's location with the captured fix, whatever the previous value
 * was.
 */
package com.meizu.store.address

import com.amap.api.location.AMapLocation

internal class SetLocationReducer(
    private val location: AMapLocation?
) : Function1<AddressMapViewModel.MapState, AddressMapViewModel.MapState> {

    override fun invoke(state: AddressMapViewModel.MapState) = state.withLocation(location)


}
