/*
 * Declares a callback that receives each guide step as a GuidePage.
 */
package cn.ellerix.guide.listener

import cn.ellerix.guide.model.GuidePage as GuideStep

interface GuideListener {
    fun onStep(step: GuideStep)
}
