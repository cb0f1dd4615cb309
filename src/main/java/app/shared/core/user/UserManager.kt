package app.shared.core.user

import app.session.UserSession

/** What the call screens ask of the signed-in user. */
object UserManager {

    /** A player takes calls for pay; other users pay for their calls. */
    fun isPlayer(): Boolean = UserSession.isNonDefaultPlayerType()

    /** Other users are recommended to those who pay for calls, not to players. */
    fun recommendEnabled(): Boolean = !isPlayer()

    /** Recommendations follow a call with someone of the other sex. */
    fun canRecommend(peerSex: String?): Boolean = peerSex != null && peerSex != UserSession.getOrLoadUser()?.sex
}
