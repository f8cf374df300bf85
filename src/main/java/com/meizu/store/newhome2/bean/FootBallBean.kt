/*
 * Holds an on/off flag, action type, image URL and parameter object. The setters are private, so
 * code outside the class can read these values but not assign them.
 */
package com.meizu.store.newhome2.bean

class FootBallBean {
    var open  = false
        private set

    var operateType  = 0
        private set

    var imageUrl  : String? = null
        private set

    var param  : FootBallParamBean? = null
        private set

}
