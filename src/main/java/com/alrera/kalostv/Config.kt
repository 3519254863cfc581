package com.alrera.kalostv

import com.alrera.kalostv.api.AESCrypt

/**
 * Build-time secrets, kept encrypted the way the code reads them. This build has no AWS account,
 * so the Kinesis keys are placeholders.
 */
object Config {
    @JvmField
    val AWS_ACCESS_KEY: String = AESCrypt.encrypt("YOUR_AWS_ACCESS_KEY")

    @JvmField
    val AWS_SECRET_KEY: String = AESCrypt.encrypt("YOUR_AWS_SECRET_KEY")
}
