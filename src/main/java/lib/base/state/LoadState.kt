package lib.base.state

/** Where a screen's load stands: under way, done, or failed. */
enum class LoadState {
    Loading,
    Success,
    Error
}
