package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A travel thing: a name and an image.
 */
public class TravelThingModel extends LitePalSupport {
    public long id;
    public String name;
    public String img;
}
