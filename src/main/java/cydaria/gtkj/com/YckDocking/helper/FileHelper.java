/*
 * Deletes files and directory trees, and filters lists of PicBean by whether each entry's custom
 * data is empty or set. delete picks deleteFile or deleteDirectory from what the path points to.
 * deleteDirectory and clearDirectory walk the tree depth first, recursing through deleteDirectory
 * and stopping at the first failure. The PicBean helpers all use the same test, TextUtils.isEmpty
 * on getCustomData. getUriListPicBean, getFileListPicBean, isHaveLocal and getNumLocal pick out
 * the empty ones, while getOssPaths and isOssUploadSuccess look at the set ones. getCameraDir
 * makes a folder under the app's external files directory and returns its path.
 */
package cydaria.gtkj.com.YckDocking.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cydaria.gtkj.com.YckDocking.bean.PicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FileHelper {

    /**
     * Returns false and logs when the path does not exist. Otherwise a regular file goes to
     * deleteFile and anything else goes to deleteDirectory, so the result is whatever that method
     * returns.
     */
    public static boolean delete(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            System.out.println("删除文件失败:" + fileName + "不存在！");
            return false;
        } else {
            if (file.isFile())
                return deleteFile(fileName);
            else
                return deleteDirectory(fileName);
        }
    }

    /**
     * Checks existence and type again, so a directory path returns false here. It returns true
     * only when File.delete reports success.
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + fileName + "成功！");
                return true;
            } else {
                System.out.println("删除单个文件" + fileName + "失败！");
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + fileName + "不存在！");
            return false;
        }
    }

    /**
     * Children are removed before the directory itself, because File.delete removes only an empty
     * directory. After the first child that fails, the walk stops and returns false. Entries
     * deleted before that stay deleted, and the remaining entries and the directory are left in
     * place.
     */
    public static boolean deleteDirectory(String dir) {
        // java.io.File normalizes away the trailing separator, so the appended one only shows up
        // in the logged path.
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            System.out.println("删除目录失败：" + dir + "不存在！");
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        // Entries that are neither a regular file nor a directory are skipped and leave flag
        // unchanged.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i]
                        .getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }
        // Reached only when every child was removed, so the directory should now be empty.
        if (dirFile.delete()) {
            System.out.println("删除目录" + dir + "成功！");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 清空目录
     */
    public static boolean clearDirectory(String dir) {
        // Empties the directory with the same walk as deleteDirectory but keeps the directory
        // itself. An already empty directory returns true.
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            System.out.println("删除目录失败：" + dir + "不存在！");
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i]
                        .getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }
        // The directory itself stays, so callers can keep writing into the same path.
        return true;
    }



    /**
     * Returns null, not an empty list, for null or empty input. Otherwise it returns one parsed
     * Uri per entry with empty custom data, which can be an empty list when every entry has data.
     */
    public static List<Uri> getUriListPicBean(ArrayList<PicBean> dataListPic, Context context) {
        List<Uri> uriList = null;
        if (dataListPic != null && dataListPic.size() > 0) {
            uriList = new ArrayList<>();
            for (PicBean picBean : dataListPic) {
                if (TextUtils.isEmpty(picBean.getCustomData())) {
                    uriList.add(Uri.parse(picBean.getPath()));
                }
            }
        }
        return uriList;
    }



    /**
     * True as soon as one entry has empty custom data. For the same list this matches
     * getNumLocal(list) > 0.
     */
    public static boolean isHaveLocal(ArrayList<PicBean> dataListPic){
        if (dataListPic != null && dataListPic.size() > 0) {
            for (PicBean picBean : dataListPic) {
                if (TextUtils.isEmpty(picBean.getCustomData())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 获取已有oss数据的图片
     */
    public static ArrayList<PicBean> getOssPaths(ArrayList<PicBean> picBeanArrayList) {
        // Never returns null. It returns a new list holding the same PicBean objects whose custom
        // data is non-empty, or an empty list for null input.
        ArrayList<PicBean> ossDirs = new ArrayList<>();
        if (picBeanArrayList == null) {
            return ossDirs;
        }
        for (PicBean picBean : picBeanArrayList) {
            if (!TextUtils.isEmpty(picBean.getCustomData())) {
                ossDirs.add(picBean);
            }
        }
        return ossDirs;
    }

    /**
     * 是否上传成功
     */
    public static boolean isOssUploadSuccess(ArrayList<PicBean> data) {
        // Returns true for an empty list and false once any entry has empty custom data. The list
        // must not be null.
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.isEmpty(data.get(i).getCustomData())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts entries with null or empty custom data. For example, beans with custom data "", "x"
     * and null give 2.
     */
    public static int getNumLocal(ArrayList<PicBean> dataListPic) {
        int num = 0;
        if (dataListPic != null && dataListPic.size() > 0) {
            for (PicBean picBean : dataListPic) {
                if (TextUtils.isEmpty(picBean.getCustomData())) {
                    num++;
                }
            }
        }
        return num;
    }




    /**
     * Same selection and null-on-empty rule as getUriListPicBean, but builds File objects from
     * each path.
     */
    public static List<File> getFileListPicBean(ArrayList<PicBean> dataListPic) {
        List<File> fileList = null;
        if (dataListPic != null && dataListPic.size() > 0) {
            fileList = new ArrayList<>();
            for (PicBean picBean : dataListPic) {
                if (TextUtils.isEmpty(picBean.getCustomData())) {
                    fileList.add(new File(picBean.getPath()));
                }
            }
        }
        return fileList;
    }




    /**
     * Compares only the text after the last dot, and the comparison is case-sensitive. "a.v2.png"
     * gives "png" and returns true, "a.PNG" returns false, and a name with no dot is compared
     * whole.
     */
    public static boolean isImage(String fileName) {
        fileName = fileName.substring(fileName.lastIndexOf(".") + 1);
        if (fileName.equals("png") || fileName.equals("jpg") || fileName.equals("jpeg") || fileName.equals("bmp") || fileName.equals("gif")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取照相目录
     */
    public static String getCameraDir(Context context){
        // Builds a "guantang" folder under the app-specific external files root and returns its
        // path with a trailing separator, so callers can append a file name directly.
        File cameraDir = context.getExternalFilesDir("");
        File guangtangDir = new File(cameraDir.getAbsolutePath(), "guantang");
        if (!guangtangDir.exists()) {
            guangtangDir.mkdirs();
        }
        return guangtangDir.getAbsolutePath()+ File.separator;
    }

    /**
     * Accepts an optional sign followed by any number of digits. Because the digits are optional,
     * "" and "-" also match.
     */
    private static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

}
