/*
 * Turns a layout resource id plus an inflated root view into the matching generated binding
 * object, and answers the reverse lookups the data binding runtime asks for. A static
 * SparseIntArray maps each of twelve R.layout ids to a local constant from 1 to 12. getDataBinder
 * switches on that constant, checks that the root view's tag is the exact expected string, and
 * constructs that layout's binding class. getLayoutId maps a tag string back to its R.layout id
 * through a holder class whose table is built only on first use, and convertBrIdToString maps a
 * variable id to its name. collectDependencies returns the base adapters mapper as the single
 * dependency.
 */
package am.planogr.planogram;

import am.planogr.planogram.databinding.CommonDialogProgressBindingImpl;
import am.planogr.planogram.databinding.EditCalendarNoteBindingImpl;
import am.planogr.planogram.databinding.FragmentDateRangeSelectionSheetBindingImpl;
import am.planogr.planogram.databinding.FragmentHashtagGroupSheetBindingImpl;
import am.planogr.planogram.databinding.FragmentNoteDetailsSheetBindingImpl;
import am.planogr.planogram.databinding.FragmentScheduleSheetBindingImpl;
import am.planogr.planogram.databinding.FragmentUsertagSheetBindingImpl;
import am.planogr.planogram.databinding.PinterestBoardToolbarBindingImpl;
import am.planogr.planogram.databinding.PinterestPinUrlToolbarBindingImpl;
import am.planogr.planogram.databinding.QsCarouselViewBindingImpl;
import am.planogr.planogram.databinding.ScheduleEditFieldOverlayBindingImpl;
import am.planogr.planogram.databinding.SchedulePostToolbarBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean the
   * layout does not belong to this mapper.
   */
  private static final int LAYOUT_COMMONDIALOGPROGRESS = 1;

  private static final int LAYOUT_EDITCALENDARNOTE = 2;

  private static final int LAYOUT_FRAGMENTDATERANGESELECTIONSHEET = 3;

  private static final int LAYOUT_FRAGMENTHASHTAGGROUPSHEET = 4;

  private static final int LAYOUT_FRAGMENTNOTEDETAILSSHEET = 5;

  private static final int LAYOUT_FRAGMENTSCHEDULESHEET = 6;

  private static final int LAYOUT_FRAGMENTUSERTAGSHEET = 7;

  private static final int LAYOUT_PINTERESTBOARDTOOLBAR = 8;

  private static final int LAYOUT_PINTERESTPINURLTOOLBAR = 9;

  private static final int LAYOUT_QSCAROUSELVIEW = 10;

  private static final int LAYOUT_SCHEDULEEDITFIELDOVERLAY = 11;

  private static final int LAYOUT_SCHEDULEPOSTTOOLBAR = 12;

  /**
   * Keyed by R.layout id with the local constant as value; the initial capacity of 12 equals the
   * number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Filled once when the class is initialized and only read afterwards.
    INTERNAL_LAYOUT_ID_LOOKUP.put(am.planogr.planogram.R.layout.common_dialog_progress, LAYOUT_COMMONDIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(am.planogr.planogram.R.layout.edit_calendar_note, LAYOUT_EDITCALENDARNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(am.planogr.planogram.R.layout.fragment_date_range_selection_sheet, LAYOUT_FRAGMENTDATERANGESELECTIONSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(am.planogr.planogram.R.layout.fragment_hashtag_group_sheet, LAYOUT_FRAGMENTHASHTAGGROUPSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(am.planogr.planogram.R.layout.fragment_note_details_sheet, LAYOUT_FRAGMENTNOTEDETAILSSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(am.planogr.planogram.R.layout.fragment_schedule_sheet, LAYOUT_FRAGMENTSCHEDULESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(am.planogr.planogram.R.layout.fragment_usertag_sheet, LAYOUT_FRAGMENTUSERTAGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(am.planogr.planogram.R.layout.pinterest_board_toolbar, LAYOUT_PINTERESTBOARDTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(am.planogr.planogram.R.layout.pinterest_pin_url_toolbar, LAYOUT_PINTERESTPINURLTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(am.planogr.planogram.R.layout.qs_carousel_view, LAYOUT_QSCAROUSELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(am.planogr.planogram.R.layout.schedule_edit_field_overlay, LAYOUT_SCHEDULEEDITFIELDOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(am.planogr.planogram.R.layout.schedule_post_toolbar, LAYOUT_SCHEDULEPOSTTOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, skips the whole block and falls to the final return
    // null; for example, any R.layout id other than the twelve listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for a known layout, and a null tag throws instead of returning null,
      // so a known layout inflated without its binding tag fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string; a view carrying any other tag, such as one from
      // a different layout, throws IllegalArgumentException naming the expected layout and the
      // received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONDIALOGPROGRESS: {
          if("layout/common_dialog_progress_0".equals(tag)) {
            return new CommonDialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITCALENDARNOTE: {
          if("layout/edit_calendar_note_0".equals(tag)) {
            return new EditCalendarNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_calendar_note is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATERANGESELECTIONSHEET: {
          if("layout/fragment_date_range_selection_sheet_0".equals(tag)) {
            return new FragmentDateRangeSelectionSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_range_selection_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHASHTAGGROUPSHEET: {
          if("layout/fragment_hashtag_group_sheet_0".equals(tag)) {
            return new FragmentHashtagGroupSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hashtag_group_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTEDETAILSSHEET: {
          if("layout/fragment_note_details_sheet_0".equals(tag)) {
            return new FragmentNoteDetailsSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note_details_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULESHEET: {
          if("layout/fragment_schedule_sheet_0".equals(tag)) {
            return new FragmentScheduleSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERTAGSHEET: {
          if("layout/fragment_usertag_sheet_0".equals(tag)) {
            return new FragmentUsertagSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_usertag_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PINTERESTBOARDTOOLBAR: {
          if("layout/pinterest_board_toolbar_0".equals(tag)) {
            return new PinterestBoardToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pinterest_board_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_PINTERESTPINURLTOOLBAR: {
          if("layout/pinterest_pin_url_toolbar_0".equals(tag)) {
            return new PinterestPinUrlToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pinterest_pin_url_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_QSCAROUSELVIEW: {
          if("layout/qs_carousel_view_0".equals(tag)) {
            return new QsCarouselViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qs_carousel_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULEEDITFIELDOVERLAY: {
          if("layout/schedule_edit_field_overlay_0".equals(tag)) {
            return new ScheduleEditFieldOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_edit_field_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULEPOSTTOOLBAR: {
          if("layout/schedule_post_toolbar_0".equals(tag)) {
            return new SchedulePostToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_post_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the lookup table, since every case of the switch either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked, and for a known layout this method still
      // returns null on every path that does not throw, because no binding is built here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/edit_calendar_note_0" gives R.layout.edit_calendar_note, while a tag not in
    // the map gives a null Integer and thus 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so 1 gives "dialog" but 3 or any other
    // unlisted id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder, so its table is filled by Java class initialization the first time
   * convertBrIdToString touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids 0 to 2 are the only entries; any other id has no name here.
      sKeys.put(0, "_all");
      sKeys.put(1, "dialog");
      sKeys.put(2, "note");
    }
  }

  /**
   * Works in the opposite direction from INTERNAL_LAYOUT_ID_LOOKUP and is keyed by the same tag
   * strings that getDataBinder compares against, so a layout added or renamed must be changed in
   * both places to stay consistent.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/common_dialog_progress_0", am.planogr.planogram.R.layout.common_dialog_progress);
      sKeys.put("layout/edit_calendar_note_0", am.planogr.planogram.R.layout.edit_calendar_note);
      sKeys.put("layout/fragment_date_range_selection_sheet_0", am.planogr.planogram.R.layout.fragment_date_range_selection_sheet);
      sKeys.put("layout/fragment_hashtag_group_sheet_0", am.planogr.planogram.R.layout.fragment_hashtag_group_sheet);
      sKeys.put("layout/fragment_note_details_sheet_0", am.planogr.planogram.R.layout.fragment_note_details_sheet);
      sKeys.put("layout/fragment_schedule_sheet_0", am.planogr.planogram.R.layout.fragment_schedule_sheet);
      sKeys.put("layout/fragment_usertag_sheet_0", am.planogr.planogram.R.layout.fragment_usertag_sheet);
      sKeys.put("layout/pinterest_board_toolbar_0", am.planogr.planogram.R.layout.pinterest_board_toolbar);
      sKeys.put("layout/pinterest_pin_url_toolbar_0", am.planogr.planogram.R.layout.pinterest_pin_url_toolbar);
      sKeys.put("layout/qs_carousel_view_0", am.planogr.planogram.R.layout.qs_carousel_view);
      sKeys.put("layout/schedule_edit_field_overlay_0", am.planogr.planogram.R.layout.schedule_edit_field_overlay);
      sKeys.put("layout/schedule_post_toolbar_0", am.planogr.planogram.R.layout.schedule_post_toolbar);
    }
  }
}
