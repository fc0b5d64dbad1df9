package Models

/** A knowledge-base article on the new-request list (server sites give the portal name as excerpt). */
data class KnowledgeBaseArticlesModels(
    val id: Int,
    val title: String,
    val excerpt: String,
    val bodyTextHighlights: String,
    val url: String
)
