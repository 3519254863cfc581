// Stand-in for the Vungle SDK's VungleAds entry point: only its first-party data holder.
package com.vungle.ads

import com.vungle.ads.fpd.FirstPartyData

class VungleAds {
    companion object {
        @JvmStatic
        val firstPartyData: FirstPartyData = FirstPartyData()
    }
}
