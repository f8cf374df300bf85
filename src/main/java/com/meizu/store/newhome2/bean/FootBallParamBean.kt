/*
 * Parameter object for FootBallBean, holding only a nullable URL.
 */
package com.meizu.store.newhome2.bean

class FootBallParamBean {
    var url : String ? = null
}
