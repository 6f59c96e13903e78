package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A schedule entry; date is "yyyy/MM/dd" and time "HH:mm".
 */
public class ScheduleModel extends LitePalSupport implements Serializable {
    public long id;
    public String title;
    public String content;
    public String date;
    public String time;
}
