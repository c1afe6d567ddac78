package session

/**
 * The signed-in user as the ID token describes them.
 */
data class UserSession(
    val id: String,
    val type: SessionType,
    val reference: String? = null,
    val companyId: String? = null,
    val personalId: String? = null,
    val name: String? = null,
)
