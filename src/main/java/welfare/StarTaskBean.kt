package welfare

import com.google.gson.annotations.SerializedName

/**
 * The task wall's answer to star/task as starTask reads it: code 1 with a message asks for a popup.
 */
class StarTaskBean {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null
}
