package am.planogr.planogram.post.readyshare

import am.planogr.planogram.databinding.ReadyShareTabFragmentBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/**
 * One page of the share tabs: the caption for the page's network and, for TikTok, the sound search
 * keywords. Each button hands its choice to the host through the shared ReadyShareTabViewModel.
 */
class ReadyShareTabFragment : Fragment() {

    private val model: ReadyShareTabViewModel by activityViewModels()

    private var _binding: ReadyShareTabFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ReadyShareTabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages follow SocialNetwork's declaration order, as the host's tab titles do.
        val socialNetwork = SocialNetwork.values()[requireArguments().getInt(ARG_POSITION)]

        binding.captionSubTitle.text = model.getCaptionByPlatform(socialNetwork)
        binding.captionCopyOpenButton.setOnClickListener {
            model.copyAndOpenApp(socialNetwork, CopyData.CAPTION)
        }

        binding.soundContent.isVisible = socialNetwork == SocialNetwork.TIKTOK
        binding.keywordSubTitle.text = model.schedule?.notes
        binding.copyOpenButton.setOnClickListener {
            model.copyAndOpenApp(socialNetwork, CopyData.SOUND_SEARCH_KEYWORDS)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_POSITION = "position"

        @JvmStatic
        fun newInstance(position: Int) = ReadyShareTabFragment().apply {
            arguments = bundleOf(ARG_POSITION to position)
        }
    }
}
