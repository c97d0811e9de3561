package cydaria.gtkj.com.callback;

/**
 * Status codes marking how an offline work order was obtained or submitted; the values 1 to 5 are
 * stored and compared as plain ints.
 */
public interface OfflineCheckType {

    int TYPE_WAIT = 1; //待接单
    int TYPE_NORMAL = 2; //领取成功或正常领取、提交回待接单表的

    int TYPE_WIN = 3;//领取的工单标识
    int TYPE_LOSE = 4;//已被领取的工单标识

    int TYPE_ADD = 5;//新增报修、用户自行领取过的
}
