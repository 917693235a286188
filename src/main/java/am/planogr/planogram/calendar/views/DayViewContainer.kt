/*
 * Holds one calendar day cell: a day-number label and three event rows, each looked up once when
 * the container is built. setOnClickListener puts the same block on the cell and on all four
 * labels. A tap anywhere in the cell, on a row included, therefore reaches the block.
 */
package am.planogr.planogram.calendar.views

import am.planogr.planogram.R
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.kizitonwose.calendarview.ui.ViewContainer

class DayViewContainer(view: View) : ViewContainer(view) {
        val dayOfMonth: AppCompatTextView = view.findViewById(R.id.day_of_month_label)
        val itemOne: AppCompatTextView = view.findViewById(R.id.row_one)
        val itemTwo: AppCompatTextView = view.findViewById(R.id.row_two)
        val itemThree: AppCompatTextView = view.findViewById(R.id.row_three)

        fun setOnClickListener(block: ((View) -> Unit)) {
            view.setOnClickListener { block.invoke(it) }
            dayOfMonth.setOnClickListener { block.invoke(it) }
            itemOne.setOnClickListener { block.invoke(it) }
            itemTwo.setOnClickListener { block.invoke(it) }
            itemThree.setOnClickListener { block.invoke(it) }
        }
    }
