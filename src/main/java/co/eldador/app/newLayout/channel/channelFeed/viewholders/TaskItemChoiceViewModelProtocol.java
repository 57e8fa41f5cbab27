/*
 * Declares what a choice row needs: its color, its checked state, its description and whether the
 * step allows several choices.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.content.Context;

interface TaskItemChoiceViewModelProtocol {
    int getChoiceBackground(Context context);
    boolean isChecked();
    String getChoiceDescription();
    boolean isMultiChoice();
}
