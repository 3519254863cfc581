package app.favorites

/** Outcome of a library request, shown by [LiteLibraryFragment] as a toast. */
enum class FavVideoStatus {
    shortVideoHasNoDelete,
    deleteError,
    deleteSuccess,
    favError,
    noNetwork,
    netError
}
