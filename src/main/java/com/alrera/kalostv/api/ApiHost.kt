package com.alrera.kalostv.api

/**
 * The backends the app can talk to; ApiServices keeps one instance per entry.
 */
enum class ApiHost {
    Dev,
    Official
}
