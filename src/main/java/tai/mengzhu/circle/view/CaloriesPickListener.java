/*
 * Both add dialogs hand the item they have just saved to onPicked, then close.
 */
package tai.mengzhu.circle.view;

import tai.mengzhu.circle.entity.CaloriesModel;

public interface CaloriesPickListener {
    void onPicked(CaloriesModel model);
}
