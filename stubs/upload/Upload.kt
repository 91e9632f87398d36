// Stand-in for datatransport's Uploader, under the name its callers use.
package upload

typealias EventUploader = uploads.Uploader
