package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A food (flag "food", kcal per 100 g) or an exercise (flag "motion", kcal per hour). Shipped
 * items come from the data file; the user's own are stored.
 */
public class CaloriesModel extends LitePalSupport {
    public long id;
    public String flag;
    public String name;
    public int kcal;

    public CaloriesModel() {
    }

    public CaloriesModel(String flag, String name, int kcal) {
        this.flag = flag;
        this.name = name;
        this.kcal = kcal;
    }

    public boolean isFood() {
        return "food".equals(flag);
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return kcal + (isFood() ? "大卡/100克" : "大卡/小时");
    }
}
