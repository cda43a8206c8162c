/*
 * Builds ffmpeg command lines as argument arrays for four jobs: mixing a main track with delayed,
 * volume-adjusted overlays; joining audio clips end to end; muxing a video with a new audio track;
 * and removing audio from a video. Most builders assemble one string and split it on single
 * spaces, so each argument is the text between spaces. extractVideo builds its array directly
 * instead. The methods keep no shared state and can be called in any order.
 */
package com.melvarex.base.av

import com.melvarex.base.utils.LogUtils

class FFmpegCommandManager {
    /**
     * One overlay track: its input path, the start value handed to adelay, and its gain in dB.
     */
    data class ComposeAudioInfo(
        val audioUrl: String,
        val audioComposeStart: Long,
        val volume: Double,
    )

    companion object {
        /**
         *  @param audio1 主要音频
         *  @param composeAudioInfos 要合成的音频列表，包含音频的volume（db）
         *  @param mainVolume 主音频的配置的volume（db）
         *  @param outputUrl 输出的路径
         * */
        fun composeAudio(
            audio1: String,
            composeAudioInfos: List<ComposeAudioInfo>,
            mainVolume: Double,
            outputUrl: String
        ): Array<String> {
            val cmd = StringBuilder()

            var src = "ffmpeg -i $audio1"
            cmd.append(src)

            var i = 0
            while (i < composeAudioInfos.size) {
                cmd.append(" -i ${composeAudioInfos[i].audioUrl}")
                i++
            }

            cmd.append(" -filter_complex ")

            /*
             1.  音量不为0时加上dB单位
             2.  当音频的aync为0的时候，默认是1
             */

            val volume = if (mainVolume == 0.0) "0" else "${mainVolume}dB"
            // The main input gets only a gain filter and the label del0. For example, mainVolume
            // -2.5 gives "[0]volume=volume=-2.5dB:precision=double[del0];".
            cmd.append("[0]volume=volume=${volume}:precision=double[del0];")

            i = 0
            while (i < composeAudioInfos.size) {
                val target = i + 1
                // A start of 0 is written as 1, so adelay always gets a nonzero delay. The same
                // value fills both channel slots either side of "|".
                val async = if (composeAudioInfos[i].audioComposeStart == 0L) {
                    1
                } else {
                    composeAudioInfos[i].audioComposeStart
                }
                val volume = if (composeAudioInfos[i].volume == 0.0) {
                    "0"
                } else {
                    "${composeAudioInfos[i].volume}dB"
                }
                // Overlay i reads input i+1, because input 0 is the main track. For example, the
                // first overlay with start 500 and volume -3.0 gives
                // "[1]volume=volume=-3.0dB:precision=double,adelay=500|500[del1];".
                cmd.append("[$target]volume=volume=${volume}:precision=double,adelay=${async}|${async}[del${target}];")
                i++
            }

            // The labels del0 through delN feed amix in input order. With an empty list only
            // [del0] is written.
            cmd.append("[del0]")
            for (index in 1..composeAudioInfos.size) {
                cmd.append("[del${index}]")
            }

            // The amix input count is the list size plus one, matching the labels above. -y
            // overwrites the output, which is encoded as two-channel mp3.
            cmd.append("amix=${composeAudioInfos.size + 1} -y ")
            cmd.append("-c:a mp3 -ac 2 ")
            cmd.append("$outputUrl")
            LogUtils.z(cmd.toString())
            // The string is split at every single space to form the arguments.
            return cmd.toString().split(Regex(" ")).toTypedArray()
        }

        /*
         * @param composedUrl  目标音频合成路径
         * @param composeAudioInfoList 要合成的音频列表
         * */
        fun composeAudioCommand(
            composedUrl: String,
            composeAudioInfoList: List<ComposeAudioInfo>
        ): Array<String> {
            val aInputList = composeAudioInfoList.map {
                it.audioUrl
            }

            // The command starts with no main track; every list entry is an equal input to be
            // joined in list order.
            val cmd = StringBuffer().apply {
                append("ffmpeg")

                for (i in 0 until aInputList.size) {
                    append(" -i ${aInputList[i]}")
                }

                append(" -filter_complex ")

                for (i in 0 until aInputList.size) {
                    // "[i:0]" picks the first stream of input i. For example, three inputs give
                    // "[0:0][1:0][2:0]concat=n=3:v=0:a=1[out]".
                    append("[${i}:0]")
                }


                append("concat=n=${aInputList.size}:v=0:a=1[out]")
                // Only the joined stream, labelled out, is mapped into the output file.
                append(" -map [out] ${composedUrl}")
                LogUtils.z(this.toString())
            }

            val cmdArrays = cmd.toString().split(" ").toTypedArray()

            return cmdArrays
        }

        fun composeVideoAndAudio(
            videoUrl: String,
            musicOrAudio: String,
            outputUrl: String
        ): Array<String> {
            LogUtils.z("videoUrl:$videoUrl\nmusicOrAudio:$musicOrAudio\noutputUrl:$outputUrl")
            // "ffmpeg -i /mnt/sdcard/beep.mp4 -i /mnt/sdcard/beep.aac -vcodec copy -acodec aac -strict experimental -preset ultrafast -y /mnt/sdcard/beep_mix.mp4"
            val cmd = String.format(
                "ffmpeg -i %s -i %s -vcodec copy -acodec aac -strict experimental -preset ultrafast -y %s",
                videoUrl,
                musicOrAudio,
                outputUrl
            )
            // The video stream is copied unchanged while the second input is encoded as aac. The
            // formatted string is then split on spaces.
            return cmd.split(Regex(" ")).toTypedArray()
        }

        /**视频抽取
         * @param videoUrl 将要抽取的视频路径
         * @param savedUrl 抽取后的视频路径
         * */
        fun extractVideo(videoUrl: String, savedUrl: String): Array<String> {
            // "ffmpeg -i mix2.mp4 -vcodec copy -an -y non_audio.mp4"
            return arrayOf("ffmpeg", "-i", videoUrl, "-vcodec", "copy", "-an", "-y", savedUrl)
        }
    }
}
