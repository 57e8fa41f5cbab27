package com.quarovio.vendorutils.lib.util;

import com.quarovio.vendorutils.lib.logger.CVSLogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class FileIOUtil {

    private static final String TAG = FileIOUtil.class.getSimpleName();

    /**
     * Returns the contents of the file specified
     *
     * @param filePath : Path of the file without the file name
     * @param fileName : Name of the file
     * @return contents of the file specified by the filePath and fileName
     */
    public static String getFileContents(String filePath, String fileName) {
        // Lines are joined without separators, so "12\n34" is returned as "1234".
        StringBuilder sb = new StringBuilder();
        File file = new File(filePath, fileName);
        // A missing file gives an empty string and logs nothing.
        if (file.exists()) {
            try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
            } catch (Exception ex) {
                // A read failure keeps whatever was read before it.
                CVSLogUtil.getInstance().error(TAG, "getFileContents:: "+ ex.getMessage());
            }
        }
        return sb.toString();
    }
}
