/*
 * Builds ffmpeg argument arrays: one strips audio, one merges a video with an audio track, and one
 * mixes several delayed, volume-adjusted audio inputs. The merge and compose commands are built as
 * one string and split on single spaces. Because of that, paths passed to them must not contain
 * spaces, or one path becomes several arguments.
 */
package com.client.ytkorean.library_base.ffmpeg

import com.client.ytkorean.library_base.utils.LogUtil

class FfmpegCommand {
    companion object {

        /**
         * Copies the video stream without re-encoding, drops audio with -an, and overwrites
         * savedUrl with -y.
         */
        fun buildVideoOnlyCommand(videoUrl: String, savedUrl: String): Array<String> {
            return arrayOf("ffmpeg", "-i", videoUrl, "-vcodec", "copy", "-an", "-y", savedUrl)
        }

        fun buildMergeCommand(videoUrl: String, musicOrAudio: String, outputUrl: String): Array<String> {
            LogUtil.z("videoUrl:$videoUrl\nmusicOrAudio:$musicOrAudio\noutputUrl:$outputUrl")
            return String.format("ffmpeg -i %s -i %s -vcodec copy -acodec aac -strict experimental -preset ultrafast -y %s",
                    videoUrl, musicOrAudio, outputUrl).split(" ".toRegex()).toTypedArray()
        }

        /**
         * For example, two infos give inputs 0 to 2, filter labels del0 to del2, and amix=3. A
         * volume of 0.0 is written as a plain 0, which mutes that input in ffmpeg; any other value
         * is read as a dB gain.
         */
        fun buildComposeCommand(audio1: String, composeAudioInfos: MutableList<ComposeAudioInfo>, baseAudioVolume: Double, outputPath: String?): Array<String> {
            val sb = StringBuilder()
            sb.append("ffmpeg -i $audio1")
            composeAudioInfos.forEach { sb.append(" -i ${it.audioUrl}") }
            sb.append(" -filter_complex ")
            val baseVolumItem = if (baseAudioVolume == 0.0) "0" else "${baseAudioVolume}dB"
            sb.append("[0]volume=volume=$baseVolumItem:precision=double[del0];")
            composeAudioInfos.forEachIndexed { index, composeAudioInfo ->
                val audioComposeStart = if (composeAudioInfo.audioComposeStart == 0L) 1L else composeAudioInfo.audioComposeStart
                val volume = composeAudioInfo.volume
                val composeVolum = if (volume == 0.0) "0" else "${volume}dB"
                sb.append("[${index + 1}]volume=volume=$composeVolum:precision=double,adelay=$audioComposeStart|$audioComposeStart[del${index + 1}];")
            }
            sb.append("[del0]")
            composeAudioInfos.forEachIndexed { index, _ -> sb.append("[del${index + 1}]") }
            sb.append("amix=${composeAudioInfos.size + 1} -y -c:a mp3 -ac 2 $outputPath")
            LogUtil.z(sb.toString())
            return sb.toString().split(" ".toRegex()).toTypedArray()
        }


    }

    data class ComposeAudioInfo(val audioUrl: String, val audioComposeStart: Long, val volume: Double)
}
