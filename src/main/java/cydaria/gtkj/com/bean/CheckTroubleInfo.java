package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * @Description 巡检告警记录中故障信息存储的类
 */
public class CheckTroubleInfo extends EQRP01 implements Serializable {
}
