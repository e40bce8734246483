#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES sTexture;

void main() {
    vec4 color = texture2D(sTexture, vTextureCoord);
    float d = distance(vTextureCoord, vec2(0.5));
    gl_FragColor = vec4(color.rgb * smoothstep(0.8, 0.4, d), color.a);
}
