package lib.common.model

/** Posted on the "AppStatusChange" event when the app comes to the front or goes to the back. */
enum class AppStatus { Foreground, Background }
