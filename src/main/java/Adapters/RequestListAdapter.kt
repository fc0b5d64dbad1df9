/*
 * Drives one mixed list of three row kinds from a single untyped items list. getItemViewType maps
 * each element's class to a number, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder then casts the holder's binding back to that type and fills it. Taps on
 * request-type and article rows go straight to the two callbacks, carrying the tapped model.
 */
package Adapters

import Models.KnowledgeBaseArticlesModels
import Models.RequestGroupModel
import Models.RequestListModel
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import com.squareup.picasso.Picasso
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.RequestListAdapterDescriptionBinding
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.RequestListHeaderLayoutBinding
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.RequestListKnowledgeBaseArticlesBinding

/**
 * The new-request list: group headers (RequestGroupModel), request types (RequestListModel) and
 * knowledge-base articles (KnowledgeBaseArticlesModels), in the order buildKbArticlesAdapter gives.
 * Relative icon paths are loaded from baseUrl.
 */
class RequestListAdapter(
    var items: ArrayList<Any>,
    private val baseUrl: String,
    private val picasso: Picasso,
    private val onRequestTypeClick: (RequestListModel) -> Unit,
    private val onArticleClick: (KnowledgeBaseArticlesModels) -> Unit
) : RecyclerView.Adapter<RequestListAdapter.Holder>() {

    /**
     * One holder class serves all three kinds; the binding's real type follows from the view type
     * it was created for.
     */
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    /**
     * 0 is a header, 1 a request type, and 2 everything else. onBindViewHolder fills type 2 rows
     * only when the element is a KnowledgeBaseArticlesModels.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is RequestGroupModel -> 0
        is RequestListModel -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 or 1 gets the article layout.
        return Holder(when (viewType) {
            0 -> RequestListHeaderLayoutBinding.inflate(inflater, parent, false)
            1 -> RequestListAdapterDescriptionBinding.inflate(inflater, parent, false)
            else -> RequestListKnowledgeBaseArticlesBinding.inflate(inflater, parent, false)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The casts below hold because each holder was created by getItemViewType for this same
        // element class.
        when (val item = items[position]) {
            is RequestGroupModel -> (holder.binding as RequestListHeaderLayoutBinding).apply {
                tvRequestTypeGroupTitle.text = item.title
                tvRequestTypeDescription.text = item.subtitle
                // An empty subtitle removes its line instead of leaving a blank gap. Visibility is
                // set both ways, so a recycled row is reset.
                tvRequestTypeDescription.visibility = if (item.subtitle.isEmpty()) View.GONE else View.VISIBLE
                // colorHex must be a string Color.parseColor accepts, such as "#1E88E5"; anything
                // else throws IllegalArgumentException.
                clRequestGroupMainView.setBackgroundColor(Color.parseColor(item.colorHex))
            }
            is RequestListModel -> (holder.binding as RequestListAdapterDescriptionBinding).apply {
                // optString gives "" for a missing "name", so the portal name is shown instead.
                tvTitle.text = item.data.optString("name").ifEmpty { item.portalName }
                tvDescription.text = item.description
                // A leading slash marks a path on the site. For example, "/images/icon.png"
                // becomes baseUrl followed by that path; anything else is loaded as given.
                val icon = if (item.iconUrl.startsWith("/")) baseUrl + item.iconUrl else item.iconUrl
                // The placeholder shows while loading, and the portal icon shows if loading fails.
                // An empty path starts no load.
                if (icon.isNotEmpty()) picasso.load(icon).placeholder(R.drawable.default_request).error(R.drawable.portal_default_icon).into(ivImage)
                clRequestListAdapterMainView.setOnClickListener { onRequestTypeClick(item) }
            }
            is KnowledgeBaseArticlesModels -> (holder.binding as RequestListKnowledgeBaseArticlesBinding).apply {
                tvArticleTitle.text = item.title
                tvArticlePortalName.text = item.excerpt
                // Renders the highlight markup as styled text instead of showing raw tags.
                tvArticleDescription.text = Html.fromHtml(item.bodyTextHighlights)
                clKbArticlesMainView.setOnClickListener { onArticleClick(item) }
            }
        }
    }
}
