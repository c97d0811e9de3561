package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 首页轮播项; kept with the user in the local database.
 */
public class HomeBannerInfo implements Serializable {
}
