/*
 * Copies an asset once into a directory, by default the app's external files directory, and skips
 * the copy if the target already exists. Data is written to a ".temp" file first and only then
 * renamed, so a partly written copy never carries the final name.
 */
package com.elletor.aidance.utils

import com.elletor.common.base.BaseApp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    @Throws(IOException::class)
    fun copyAssetsFileToSd(
        assetName: String,
        destDir: String = BaseApp.app.getExternalFilesDir(null)?.absolutePath ?: "",
    ) {
        File(destDir).apply {
            if (!exists()) {
                mkdirs()
            }
        }

        val fileTempPath = destDir + File.separator + assetName + ".temp"
        val filePath = destDir + File.separator + assetName

        //创建临时文件
        val file = File(fileTempPath)

        //最终要copy的assets文件
        val targetFile = File(filePath)

        //如果已存在 说明已经copy过了 不再重复
        if (targetFile.exists()) {
            return
        }

        //临时文件退出时删除
        file.deleteOnExit()

        //assets管理类
        val mAssetManager = BaseApp.app.assets

        //进行copy assets文件
        mAssetManager.open(assetName).use { mInputStream ->
            FileOutputStream(file).use { mOutputStream ->
                mInputStream.copyTo(mOutputStream)
            }
        }

        //copy成功后再修改名字
        file.renameTo(targetFile)
    }
}
