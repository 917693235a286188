/*
 * Binds one TwitterAccountHeader to the options header row: assigning entity fills the avatar,
 * username, badge, description, location and counts in one pass. The avatar goes through
 * tryLoadImage, which asks Picasso for a circular, white-bordered bitmap and reports back through
 * success or fail callbacks. The setter nests these callbacks so each failure falls through to the
 * next source. Rows are made through create, which inflates the layout that binding wraps.
 */
package am.planogr.planogram.schedule.twitter

import am.planogr.planogram.R
import am.planogr.planogram.databinding.TwitterOptionsHeaderBinding
import am.planogr.planogram.utils.CircleTransformation
import am.planogr.planogram.utils.CircleTransformationWithBorder
import am.planogr.planogram.utils.ViewUtils
import am.planogr.planogram.utils.extensions.isNotNullOrEmpty

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class TwitterOptionHeaderVH(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    val binding = TwitterOptionsHeaderBinding.bind(itemView)

    /**
     * All binding happens in this setter, so the adapter only has to assign the item; assigning
     * the same value again redoes every view and reloads the avatar.
     */
    var entity: TwitterAccountHeader? = null
        set(value) {
            field = value
            // A null value stores null but leaves every view showing what it last displayed;
            // likewise a null pic leaves profileImage untouched.
            value?.let { acc ->
                acc.pic?.let { avatarUrl ->

                    // Full-size avatar first, then the original URL, then the default profile icon
                    tryLoadImage(avatarUrl.replace("_normal.jpg", ".jpg"), { load ->
                        binding.profileImage.setImageBitmap(load)
                    }, {
                        // Second try with the unmodified URL: for example, avatar_normal.jpg is
                        // first tried as avatar.jpg and then as avatar_normal.jpg, while a URL
                        // without that suffix is requested twice as it is.
                        tryLoadImage(avatarUrl, { load ->
                            binding.profileImage.setImageBitmap(load)
                        }, {
                            // Last resort: the vector icon is turned into a bitmap and
                            // circle-cropped locally without Picasso; if that conversion returns
                            // null, the image is cleared.
                            binding.profileImage.setImageDrawable(ViewUtils.getBitmapFromVectorDrawable(itemView.context, R.drawable.ic_profile)?.let {
                                val bitmap = CircleTransformation().transform(it)
                                BitmapDrawable(itemView.context.resources, bitmap)
                            })
                        })
                    })

                }

                binding.username.text = "@${acc.username}"

                with(binding.verifiedBadge) {
                    visibility = if (acc.verified) View.VISIBLE else View.GONE
                }

                with(binding.description) {
                    visibility = if (acc.description.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                    text = acc.description
                }

                with(binding.location) {
                    text = acc.location
                    visibility = if (acc.location.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                }

                val countFollowers = acc.followers

                with(binding.followersCount) {
                    // A count of zero hides both the number and its label, so followers = 0 shows
                    // no follower text at all while the following count may still appear.
                    visibility = if (countFollowers > 0) View.VISIBLE else View.GONE
                }

                with(binding.followersLabel) {
                    visibility = if (countFollowers > 0) View.VISIBLE else View.GONE
                }

                binding.followersCount.text = "$countFollowers"

                val countFriends = acc.friends

                with(binding.followingCount) {
                    visibility = if (countFriends > 0) View.VISIBLE else View.GONE
                }

                with(binding.followingLabel) {
                    visibility = if (countFriends > 0) View.VISIBLE else View.GONE
                }

                binding.followingCount.text = "$countFriends"

            }
        }

    /**
     * An empty URL skips Picasso and goes straight to fail; otherwise success or fail runs later
     * from Picasso's Target callbacks.
     */
    private fun tryLoadImage(url: String, success: (bitmap: Bitmap) -> Unit, fail: (() -> Unit)? = null) {
        if (url.isNotEmpty()) {
            Picasso.get().load(url).transform(CircleTransformationWithBorder(Color.WHITE, 4.0f))
                .into(object : Target {
                    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                        fail?.invoke()
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                        success(bitmap)
                    }
                })
        } else {
            fail?.invoke()
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewType: Int): TwitterOptionHeaderVH {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.twitter_options_header, parent, false)
            return TwitterOptionHeaderVH(view)
        }
    }

}
