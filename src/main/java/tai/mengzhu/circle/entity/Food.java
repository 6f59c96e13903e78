package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A food the user keeps, with its image and the type it was added under.
 */
public class Food extends LitePalSupport implements Serializable {
    public long id;
    public String name;
    public String img;
    public String type;
}
