/*
 * RecordDialog calls onSaved with the record it has just stored, then closes.
 */
package tai.mengzhu.circle.view;

import tai.mengzhu.circle.entity.RecordModel;

public interface RecordSavedListener {
    void onSaved(RecordModel recordModel);
}
